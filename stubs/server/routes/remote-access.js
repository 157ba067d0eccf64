// Routes of remote access: remote-access configurations (list, create, edit, delete),
// connection sessions (start, list, reachability), session logs, the port auto-scan of a device,
// and remote mobile devices (connections list / edit / delete, access logs, one mobile device).
// Deleting a link and restarting it are served by device-actions.js.
// Collections: remote_access_configs {id, device_id, name, destination_ip, destination_port,
// protocol, credentials_required, tag_id?}, sessions {id, access_id, url, ttl, start_time,
// end_time, active, …}, session_logs {id, access_id, device_id, protocol, start_date, …},
// connected_ports {device_id, ip, mac, ports, vendor} (or a device's `connected_ports`),
// mobile_devices, mobile_connections, mobile_access_logs.
'use strict';
module.exports = (api) => {
  const { route, collection, list, single, ack, error, reply, now, same, ids, find, drop, norm, inRange, ok, notFound, shaped } = api;
  const epoch = () => Math.floor(Date.now() / 1000);
  const done = (value) => ({ status: 'completed', type: 'text', value: String(value) });
  const companyName = (id) => find('companies', id)?.name ?? null;
  const tagIdsOf = (x) => x.tag_id ?? (x.tags || []).map((t) => t.id);
  const tagsOf = (x) => ids(tagIdsOf(x)).map((id) => find('tags', id)).filter(Boolean)
    .map((t) => ({ id: t.id, name: t.name, description: t.description ?? null, company_id: t.company_id ?? null }));
  const boolQuery = (v) => (v === undefined ? undefined : String(v) === 'true');

  // A configuration as the app decodes it, with its device's name, model and company.
  const configOut = (c) => {
    const d = find('devices', c.device_id) || {};
    const o = { name: null, destination_ip: null, is_main: 0, device_name: d.name ?? null, device_description: d.description ?? null,
      device_model: d.model ?? null, company_id: d.company_id ?? null, company_name: companyName(d.company_id), ...c,
      destination_port: c.destination_port == null ? null : String(c.destination_port), credentials_required: c.credentials_required ? 1 : 0,
      tags: tagsOf(c) };
    delete o.tag_id;
    return o;
  };
  const config = (id) => find('remote_access_configs', id);
  // Field checks; each error names its field in `source`, which the app reads to mark that field.
  const fieldErrors = (r, at, create) => [
    ...['name', 'protocol', 'destination_ip'].filter((k) => (create || k in r) && !r[k])
      .map((k) => ({ code: 'REQUIRED', source: at + k, message: `The ${k.replace('_', ' ')} field is required.` })),
    ...(('destination_port' in r || create) && !(Number(r.destination_port) >= 1 && Number(r.destination_port) <= 65535)
      ? [{ code: 'INVALID_PORT', source: at + 'destination_port', message: 'The destination port must be between 1 and 65535.' }] : []),
  ];
  const invalid = (errors) => reply(422, { success: false, errors });
  route('GET', 'devices/remote-access', (req) => {
    const items = collection('remote_access_configs').map((c) => ({ ...c, tag_id: tagIdsOf(c),
      company_id: c.company_id ?? find('devices', c.device_id)?.company_id }));
    return shaped(list(req, items, ['id', 'device_id', 'tag_id', 'company_id', 'protocol']), (o) => configOut(config(o.id)));
  });
  // {"data":[{device_id, name, destination_ip, destination_port, src_port?, protocol, credentials_required?}]}.
  route('POST', 'devices/remote-access', (req) => {
    const rows = [].concat(req.body.data || []);
    const missing = rows.find((r) => !find('devices', r.device_id));
    if (missing || !rows.length) return notFound('Device', missing?.device_id);
    const bad = rows.flatMap((r, i) => fieldErrors(r, `data.${i}.`, true));
    if (bad.length) return invalid(bad);
    const made = rows.map((r) => ({ id: api.id(), device_id: Number(r.device_id), name: r.name, destination_ip: r.destination_ip,
      destination_port: r.destination_port, src_port: r.src_port ?? null, protocol: r.protocol, credentials_required: r.credentials_required ? 1 : 0,
      created_at: now() }));
    collection('remote_access_configs').push(...made);
    return ack(done(`Remote access ${made.map((c) => c.name).join(', ')} created`));
  });
  // {device_id?, name?, destination_ip?, destination_port?, protocol?, credentials_required?, tag_id?}.
  route('PUT', 'devices/remote-access/:id', (req) => {
    const c = config(req.params.id);
    if (!c) return notFound('Remote access', req.params.id);
    if ('device_id' in req.body && !find('devices', req.body.device_id)) return notFound('Device', req.body.device_id);
    const bad = fieldErrors(req.body, '', false);
    if (bad.length) return invalid(bad);
    for (const k of ['device_id', 'name', 'destination_ip', 'destination_port', 'protocol']) if (k in req.body) c[k] = req.body[k];
    if ('credentials_required' in req.body) c.credentials_required = req.body.credentials_required ? 1 : 0;
    if (req.body.tag_id) { c.tag_id = ids(req.body.tag_id).map(Number); delete c.tags; }
    return ok();
  });
  // {"id":[ids]}.
  route('DELETE', 'devices/remote-access', (req) => {
    const wanted = ids(req.body.id);
    const missing = wanted.find((id) => !config(id));
    if (missing || !wanted.length) return notFound('Remote access', missing);
    const names = wanted.map((id) => config(id).name);
    drop('remote_access_configs', (c) => wanted.includes(String(c.id)));
    drop('sessions', (s) => wanted.includes(String(s.access_id)));
    return ack(done(`Remote access ${names.join(', ')} deleted`));
  });

  // {"id":[accessIds]}: reachable when the configuration's device is online.
  route('POST', 'devices/connect/status', (req) => {
    const wanted = ids(req.body.id);
    const missing = wanted.find((id) => !config(id));
    if (missing || !wanted.length) return notFound('Remote access', missing);
    return ack(wanted.map((id) => ({ status: 'completed', type: 'reverse_ssh_status', access_id: Number(id),
      accessible: find('devices', config(id).device_id)?.status === 'online' })));
  });
  // {duration, username?, password?}: a new session (and its log) whose link names the device.
  route('POST', 'devices/connect/:accessId', (req) => {
    const c = config(req.params.accessId);
    if (!c) return notFound('Remote access', req.params.accessId);
    if (c.credentials_required && !req.body.password) return error(422, 'VALIDATION', 'This remote access needs a password');
    const d = find('devices', c.device_id) || {};
    const id = api.id(), ttl = Number(req.body.duration) || 0;
    const s = { id, access_id: c.id, device_id: c.device_id, ttl, start_time: epoch(), end_time: epoch() + ttl, active: 1,
      input_data: 0, output_data: 0, username: req.body.username ?? req.user.username ?? null, email: req.user.email ?? null,
      company_id: d.company_id ?? null, company_name: companyName(d.company_id),
      url: `${req.headers.host}/connect/${c.protocol}/${c.device_id}/${id}` }; // the app adds the scheme
    collection('sessions').push(s);
    collection('session_logs').push({ id: api.id(), access_id: c.id, access_name: c.name, device_id: c.device_id, device_name: d.name ?? null,
      company_id: s.company_id, company_name: s.company_name, email: s.email, username: s.username, protocol: c.protocol,
      type: c.protocol === 'ssh' ? 'CLI' : 'WebUI', start_date: now(), end_date: null, input_data: 0, output_data: 0, user_id: req.user.id ?? null });
    return ack({ status: 'completed', type: 'devices_access_link', device_id: Number(c.device_id), link: s.url });
  });
  // ?active, ?expired: the sessions of a configuration. A session expires when its end time has
  // passed; one not yet expired can still be inactive (its connection dropped, to be restarted).
  route('GET', 'devices/connect/:accessId/sessions', (req) => {
    if (!config(req.params.accessId)) return notFound('Remote access', req.params.accessId);
    const over = (s) => s.end_time != null && s.end_time <= epoch();
    const live = (s) => !!s.active && !over(s);
    const active = boolQuery(req.query.active), expired = boolQuery(req.query.expired);
    const items = collection('sessions').filter((s) => same(s.access_id, req.params.accessId) &&
      (active === undefined || live(s) === active) && (expired === undefined || over(s) === expired))
      .map((s) => ({ ...s, active: live(s) ? 1 : 0 }));
    return list(req, items, []);
  });
  // Session logs in the date range, filtered by device, user, access, company, type, protocol.
  route('GET', 'devices/connect/logs', (req) => {
    const active = boolQuery(req.query.active);
    // Session types are sent as the app's toString (e.g. "cli") but stored as the JSON names ("CLI").
    const types = req.query.type === undefined ? null : ids(req.query.type).join(',').toLowerCase().split(',');
    const items = collection('session_logs').filter((l) => inRange(req.query, l.start_date) && (active === undefined || !l.end_date === active)
      && (!types || types.includes(String(l.type).toLowerCase())));
    return list(req, items, ['id', 'device_id', 'user_id', 'access_id', 'company_id', 'protocol']);
  });
  // ?type=ethernet: the hosts found behind the device, sent as auto_scan_data.
  route('GET', 'devices/:id/connect-auto-scan', (req) => {
    const d = find('devices', req.params.id);
    if (!d) return notFound('Device', req.params.id);
    if (d.status && d.status !== 'online') return ack({ status: 'error', type: 'text', value: `Device ${d.name || d.id} is offline`, errorcode: 'DEVICE_OFFLINE' });
    const hosts = (d.connected_ports || collection('connected_ports').filter((p) => same(p.device_id, d.id)))
      .map((p) => ({ ip: p.ip, mac: p.mac ?? '', ports: p.ports ?? [], vendor: p.vendor ?? '' }));
    return ack({ status: 'completed', type: 'auto_scan_data', connections: hosts });
  });

  // Remote mobile devices.
  const connectionOut = (m) => {
    const md = find('mobile_devices', m.mobile_device_id) || {};
    const o = { mobile_device_model: md.model ?? null, mobile_device_uuid: md.device_uuid ?? null, company_id: md.company_id ?? null,
      company_name: companyName(m.company_id ?? md.company_id), ...m, tags: tagsOf(m) };
    delete o.tag_id;
    return o;
  };
  route('GET', 'mobile-devices/connections', (req) => {
    const disabled = boolQuery(req.query.disabled), webrtc = boolQuery(req.query.webrtc);
    const items = collection('mobile_connections').filter((m) => (disabled === undefined || !!m.disabled === disabled) &&
      (webrtc === undefined || !!m.webrtc === webrtc)).map((m) => ({ ...m, tag_id: tagIdsOf(m),
      mobile_device_uuid: m.mobile_device_uuid ?? find('mobile_devices', m.mobile_device_id)?.device_uuid }));
    const r = list(req, items, ['id', 'tag_id', 'company_id', 'mobile_device_id', 'mobile_device_uuid']);
    return shaped(r, (o) => connectionOut(find('mobile_connections', o.id)));
  });
  // {mobile_device_id?, name?, ip?, port?, protocol?, tag_id?}.
  route('PUT', 'mobile-devices/connections/:id', (req) => {
    const m = find('mobile_connections', req.params.id);
    if (!m) return notFound('Connection', req.params.id);
    const b = req.body;
    for (const [from, to] of [['mobile_device_id'], ['name'], ['protocol'], ['ip', 'destination_ip'], ['port', 'destination_port']]) {
      if (from in b) m[to || from] = b[from];
    }
    if (b.tag_id) { m.tag_id = ids(b.tag_id).map(Number); delete m.tags; }
    m.updated_at = now();
    return ok();
  });
  // {"id":[ids]}.
  route('DELETE', 'mobile-devices/connections', (req) => {
    const wanted = ids(req.body.id);
    const missing = wanted.find((id) => !find('mobile_connections', id));
    if (missing || !wanted.length) return notFound('Connection', missing);
    drop('mobile_connections', (m) => wanted.includes(String(m.id)));
    return ok();
  });
  // Access logs; start_time / end_time are epoch seconds.
  route('GET', 'mobile-devices/connections/access/log', (req) => {
    const q = req.query, active = boolQuery(q.active);
    const items = collection('mobile_access_logs').filter((l) => (!q.start_time || (l.start_time ?? 0) >= Number(q.start_time)) &&
      (!q.end_time || (l.start_time ?? 0) <= Number(q.end_time)) && (active === undefined || (l.status === 'active') === active))
      .map((l) => ({ ...l, company_id: l.company_id ?? 0 }));
    return list(req, items, ['id', 'status', 'mobile_device_id', 'mobile_device_connection_access_id', 'mobile_device_connection_id', 'company_id', 'email']);
  });
  route('GET', 'mobile-devices/:id', (req) => {
    const md = find('mobile_devices', req.params.id);
    return md ? single({ manufacturer: '', model: '', operating_system: 'android', company_name: companyName(md.company_id), ...md, tags: tagsOf(md) })
      : notFound('Mobile device', req.params.id);
  });
};
