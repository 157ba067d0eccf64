// Routes of files and tags: files (list, global firmware, details, upload, edit,
// delete, download) and tags (list, create, edit, delete, metric series of a tag's devices).
// Collections: files {id, name, type, company_id, device_id?, device_model?, version?, content?
// (text) or content_base64?}, global_files {id, file_name, model?, version?}, tags {id, name,
// company_id, description?}, devices, device_metrics {device_id, parameter, value, created_at}.
'use strict';
module.exports = (api) => {
  const { route, collection, list, single, error, reply, now, same, ids, find, drop, norm, inRange, ok, notFound, shaped } = api;
  const companyName = (id) => find('companies', id)?.name ?? null;
  const bytesOf = (f) => (f.content_base64 !== undefined ? Buffer.from(f.content_base64, 'base64') : Buffer.from(String(f.content ?? ''), 'utf8'));

  // A file as the app decodes it, without its content.
  const fileOut = (f) => {
    const { content, content_base64: b64, ...o } = f;
    const hasBytes = content !== undefined || b64 !== undefined;
    return { description: null, version: null, company_name: companyName(f.company_id), ...o,
      file_size: f.file_size ?? (hasBytes ? bytesOf(f).length : null), created_at: f.created_at ?? null };
  };
  // The "model" filter names the device model of a file.
  route('GET', 'files', (req) => {
    const query = { ...req.query, device_model: req.query.model, model: undefined };
    return list({ ...req, query }, collection('files').map(fileOut), ['id', 'company_id', 'device_id', 'type', 'device_model']);
  });
  route('GET', 'files/global/firmware', (req) => {
    const models = req.query.model === undefined ? null : ids(req.query.model).join(',').split(',');
    const items = collection('global_files').filter((f) => !models || [].concat(f.model ?? f.device_model ?? f.models ?? []).some((m) => models.includes(m)));
    return shaped(list(req, items, ['id']),
      (f) => ({ description: null, version: null, file_size: null, ...f, file_name: f.file_name ?? f.name }));
  });
  route('GET', 'files/:id', (req) => {
    const f = find('files', req.params.id);
    return f ? single(fileOut(f)) : notFound('File', req.params.id);
  });
  // Multipart: company_id, type (firmware|config|device_task_manager_file), file, description?.
  route('POST', 'files', (req) => {
    const b = req.body, upload = (b.files || []).find((f) => f.name === 'file') || (b.files || [])[0];
    if (!upload || !upload.filename) return error(422, 'VALIDATION', 'The file field is required');
    if (!['firmware', 'config', 'device_task_manager_file'].includes(b.type)) return error(422, 'VALIDATION', `Invalid file type ${b.type}`);
    if (!find('companies', b.company_id)) return notFound('Company', b.company_id);
    collection('files').push({ id: api.id(), name: upload.filename, type: b.type, company_id: Number(b.company_id),
      description: b.description ?? null, file_size: upload.content.length, created_at: now(), content_base64: upload.content.toString('base64') });
    return ok();
  });
  // {description}.
  route('PUT', 'files/:id', (req) => {
    const f = find('files', req.params.id);
    if (!f) return notFound('File', req.params.id);
    if ('description' in req.body) f.description = req.body.description;
    return ok();
  });
  route('DELETE', 'files/:id', (req) => {
    if (!find('files', req.params.id)) return notFound('File', req.params.id);
    drop('files', (f) => same(f.id, req.params.id));
    return ok();
  });
  // The stored bytes (the app asks for //files/{id}/download; the server drops the extra slash).
  route('GET', 'files/:id/download', (req) => {
    const f = find('files', req.params.id);
    if (!f) return notFound('File', req.params.id);
    return { status: 200, raw: bytesOf(f), headers: { 'Content-Type': 'application/octet-stream',
      'Content-Disposition': `attachment; filename="${String(f.name).replace(/"/g, '')}"` } };
  });

  // Tags: device counts from the devices that carry them.
  const tagIdsOf = (d) => ids(d.tag_id ?? (d.tags || []).map((t) => t.id));
  const tagOut = (t) => ({ description: null, company_name: companyName(t.company_id), created_at: null, ...t,
    device_count: collection('devices').filter((d) => tagIdsOf(d).includes(String(t.id))).length });
  route('GET', 'tags', (req) => shaped(list(req, collection('tags'), ['id', 'company_id']), tagOut));
  // {company_id, name, description?}.
  route('POST', 'tags', (req) => {
    const { company_id: companyId, name } = req.body;
    if (!name) return reply(422, { success: false, errors: [{ code: 'VALIDATION', source: 'name', message: 'The name field is required' }] });
    if (!find('companies', companyId)) return notFound('Company', companyId);
    if (collection('tags').some((t) => same(t.company_id, companyId) && t.name === name)) return error(422, 'ALREADY_EXISTS', `Tag ${name} already exists`);
    collection('tags').push({ id: api.id(), name, company_id: Number(companyId), description: req.body.description ?? null, created_at: now() });
    return ok();
  });
  // {name?, description?}.
  route('PUT', 'tags/:id', (req) => {
    const t = find('tags', req.params.id);
    if (!t) return notFound('Tag', req.params.id);
    for (const k of ['name', 'description']) if (k in req.body) t[k] = req.body[k];
    return ok();
  });
  // Removes the tag and takes it off the devices, hubs and configurations that carry it.
  route('DELETE', 'tags/:id', (req) => {
    if (!find('tags', req.params.id)) return notFound('Tag', req.params.id);
    drop('tags', (t) => same(t.id, req.params.id));
    for (const name of ['devices', 'vpn_hubs', 'remote_access_configs', 'mobile_connections']) {
      for (const x of collection(name)) {
        if (x.tag_id) x.tag_id = x.tag_id.filter((id) => !same(id, req.params.id));
        if (x.tags) x.tags = x.tags.filter((tg) => !same(tg.id, req.params.id));
      }
    }
    return ok();
  });

  // ?parameter, start_date, end_date: the tag's devices' readings grouped by time, with their
  // max, min and average.
  route('GET', 'devices/tags/:tagId/data', (req) => {
    if (!find('tags', req.params.tagId)) return notFound('Tag', req.params.tagId);
    const devices = collection('devices').filter((d) => tagIdsOf(d).includes(String(req.params.tagId))).map((d) => String(d.id));
    const groups = new Map();
    for (const m of collection('device_metrics')) {
      if (!devices.includes(String(m.device_id)) || m.parameter !== req.query.parameter || !inRange(req.query, m.created_at)) continue;
      const key = norm(m.created_at);
      groups.set(key, (groups.get(key) || []).concat(Number(m.value)));
    }
    const data = [...groups.entries()].sort(([a], [b]) => (a < b ? -1 : 1)).map(([at, v]) => ({ created_at: at, time: at.slice(11, 16),
      max: Math.max(...v), min: Math.min(...v), avg: v.reduce((a, b) => a + b, 0) / v.length }));
    return reply(200, { success: true, data });
  });
};
