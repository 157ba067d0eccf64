// Routes of the VPN hubs: list, zones, create (plain and quick-connect), edit, enable /
// disable / restart, server settings, delete, information and active sessions (socket), data
// usage and connection logs, DHCP options (socket).
// Collections: vpn_hubs {id, name, company_id, hub_zone, enabled, quick_hub, tag_id?, …}, zones
// {id, name, visual_name, latitude, longitude}, hub_users (vpn-hub-clients.js), hub_sessions {vpn_hub_id, name,
// vpn_ip, type, bytes_used}, hub_logs {hub_id, …, created_at}, hub_connection_logs {vpn_hub_id,
// …, connected_at}, dhcp_options {vpn_hub_id, ip, type, state}, quick_routes (vpn-hub-clients.js).
'use strict';
module.exports = (api) => {
  const { route, collection, list, ack, error, reply, now, same, ids, find, drop, norm, inRange, ok, notFound, shaped } = api;
  const done = (value) => ({ status: 'completed', type: 'text', value: String(value) });
  const flag = (v) => (v === true || v === 1 || v === '1' || v === 'true' ? 1 : 0);
  const tagIdsOf = (h) => h.tag_id ?? (h.tags || []).map((t) => t.id);
  const tagsOf = (h) => ids(tagIdsOf(h)).map((id) => find('tags', id)).filter(Boolean)
    .map((t) => ({ id: t.id, name: t.name, description: t.description ?? null, company_id: t.company_id ?? null }));

  // A stored hub as the app decodes it: required keys filled, counts and tags from the store.
  const hubOut = (h) => {
    const o = { description: null, vpn_type: 'tun', needs_cert_regeneration: 0, company_name: find('companies', h.company_id)?.name ?? null,
      ...h, enabled: flag(h.enabled ?? 1), quick_hub: flag(h.quick_hub), updated_at: h.updated_at ?? h.created_at ?? now(),
      users_count: collection('hub_users').filter((u) => same(u.vpn_hub_id, h.id)).length, tags: tagsOf(h) };
    delete o.tag_id;
    return o;
  };
  const hub = (id) => find('vpn_hubs', id);
  // Filters: id, company_id, tag_id, enabled (1/0 or enabled/disabled), quick_hub (true/false).
  route('GET', 'vpn/hubs', (req) => {
    const asFlag = (v) => v === undefined ? undefined : ids(v).join(',').split(',').map((x) => String(flag(x === 'enabled' ? 1 : x)));
    const query = { ...req.query, enabled: asFlag(req.query.enabled), quick_hub: asFlag(req.query.quick_hub) };
    const items = collection('vpn_hubs').map((h) => ({ ...h, enabled: flag(h.enabled ?? 1), quick_hub: flag(h.quick_hub), tag_id: tagIdsOf(h) }));
    return shaped(list({ ...req, query }, items, ['id', 'company_id', 'tag_id', 'enabled', 'quick_hub']), (o) => hubOut(hub(o.id)));
  });
  route('GET', 'vpn/hubs/zones', (req) => shaped(list(req, collection('zones'), ['id']), (z) =>
    ({ ...z, visual_name: z.visual_name ?? z.name, latitude: String(z.latitude ?? 0), longitude: String(z.longitude ?? 0) })));

  const zoneError = (zone) => collection('zones').length && !collection('zones').some((z) => z.name === zone || same(z.id, zone))
    ? error(422, 'VALIDATION', `Unknown hub zone ${zone}`) : null;
  const newHub = (req, fields) => {
    const h = { id: api.id(), company_id: req.user.company?.id ?? null, description: req.body.description ?? null,
      hub_zone: req.body.hub_zone, enabled: 1, vpn_type: 'tun', needs_cert_regeneration: 0, tag_id: ids(req.body.tag_id).map(Number),
      created_at: now(), updated_at: now(), ...fields };
    collection('vpn_hubs').push(h);
    return h;
  };
  // {name, hub_zone, description?, tag_id?}.
  route('POST', 'vpn/hubs', (req) => {
    if (!req.body.name) return error(422, 'VALIDATION', 'The name field is required');
    const bad = zoneError(req.body.hub_zone);
    if (bad) return bad;
    const h = newHub(req, { name: req.body.name, quick_hub: 0 });
    return ack(done(`Hub ${h.name} created with id ${h.id}`));
  });
  // {company_id, hub_zone, hub_name, description?, tag_id?, endpoint:[{name, device_id,
  // routes:[{name, device_id, ip, netmask}]}]}: the hub, a client for each endpoint device and
  // the endpoint routes.
  route('POST', 'vpn/hubs/connect', (req) => {
    const endpoints = [].concat(req.body.endpoint || []);
    if (!req.body.hub_name || !endpoints.length) return error(422, 'VALIDATION', 'A hub name and endpoints are required');
    const bad = zoneError(req.body.hub_zone);
    if (bad) return bad;
    const missing = endpoints.find((e) => !find('devices', e.device_id));
    if (missing) return notFound('Device', missing.device_id);
    const h = newHub(req, { name: req.body.hub_name, quick_hub: 1, company_id: Number(req.body.company_id) });
    for (const e of endpoints) {
      const d = find('devices', e.device_id);
      collection('hub_users').push({ id: api.id(), vpn_hub_id: h.id, type: 'device', object_id: d.id, name: e.name || d.name,
        company_id: h.company_id, enabled: 1, needs_cert_regeneration: 0, ip: null });
      for (const r of [].concat(e.routes || [])) {
        collection('quick_routes').push({ id: api.id(), vpn_hub_id: h.id, device_id: Number(r.device_id ?? d.id), name: r.name,
          ip: r.ip, netmask: r.netmask, created_at: now() });
      }
    }
    return ack(done(`Quick connect hub ${h.name} created with ${endpoints.length} endpoint(s)`));
  });
  // {name?, description?, tag_id?}.
  route('PUT', 'vpn/hubs/:id', (req) => {
    const h = hub(req.params.id);
    if (!h) return notFound('Hub', req.params.id);
    for (const k of ['name', 'description']) if (k in req.body) h[k] = req.body[k];
    if (req.body.tag_id) { h.tag_id = ids(req.body.tag_id).map(Number); delete h.tags; }
    h.updated_at = now();
    return ok();
  });
  // {enabled, duration?}: enable (for a while) or disable; enabling a running hub restarts it.
  route('PUT', 'vpn/hubs/:id/toggle', (req) => {
    const h = hub(req.params.id);
    if (!h) return notFound('Hub', req.params.id);
    const restart = flag(h.enabled ?? 1) && req.body.enabled;
    const t = Math.floor(Date.now() / 1000);
    Object.assign(h, { enabled: req.body.enabled ? 1 : 0, updated_at: now(), start_time: req.body.enabled ? t : h.start_time ?? null,
      end_time: req.body.enabled && req.body.duration ? t + Number(req.body.duration) : null });
    return ack(done(`Hub ${h.name} ${restart ? 'restarted' : req.body.enabled ? 'enabled' : 'disabled'}`));
  });
  // {ip, netmask}.
  route('PUT', 'vpn/hubs/:id/settings', (req) => {
    const h = hub(req.params.id);
    if (!h) return notFound('Hub', req.params.id);
    if (!/^\d{1,3}(\.\d{1,3}){3}$/.test(req.body.ip || '')) return error(422, 'VALIDATION', `Invalid IP address ${req.body.ip}`);
    Object.assign(h, { server_ip: req.body.ip, server_netmask: req.body.netmask, updated_at: now() });
    return ack(done(`Hub ${h.name} server set to ${req.body.ip}/${req.body.netmask}`));
  });
  // {"id":[hubId]}: the hubs with their clients, routes and options.
  route('DELETE', 'vpn/hubs', (req) => {
    const wanted = ids(req.body.id);
    const missing = wanted.find((id) => !hub(id));
    if (missing || !wanted.length) return notFound('Hub', missing);
    const names = wanted.map((id) => hub(id).name);
    drop('vpn_hubs', (h) => wanted.includes(String(h.id)));
    for (const c of ['hub_users', 'hub_routes', 'quick_routes', 'dhcp_options', 'hub_sessions']) drop(c, (x) => wanted.includes(String(x.vpn_hub_id)));
    return ack(done(`Deleted hub(s) ${names.join(', ')}`));
  });

  // Information and sessions of a hub, sent over the socket.
  route('GET', 'vpn/hubs/:id/info', (req) => {
    const h = hub(req.params.id);
    if (!h) return notFound('Hub', req.params.id);
    const sessions = collection('hub_sessions').filter((s) => same(s.vpn_hub_id, h.id));
    const sent = h.bytes_sent ?? 0, received = h.bytes_received ?? 0;
    return ack({ status: 'completed', type: 'vpn_hub_info', vpn_hub_info: {
      id: h.id, visual_name: h.name, description: h.description ?? null, company_id: h.company_id ?? null, server_zone: h.hub_zone ?? null,
      enabled: !!flag(h.enabled ?? 1), running: !!flag(h.enabled ?? 1), state: flag(h.enabled ?? 1) ? 'running' : 'stopped',
      server_ip: h.server_ip ?? null, server_netmask: h.server_netmask ?? null, started_at: h.start_time ?? null,
      number_of_sessions: sessions.length, bytes_sent: sent, bytes_received: received,
      total_bytes_used: h.bytes_used ?? sent + received + sessions.reduce((n, s) => n + (s.bytes_used || 0), 0) } });
  });
  route('GET', 'vpn/hubs/:id/sessions', (req) => {
    if (!hub(req.params.id)) return notFound('Hub', req.params.id);
    const sessions = collection('hub_sessions').filter((s) => same(s.vpn_hub_id, req.params.id))
      .map((s) => ({ name: s.name, vpn_ip: s.vpn_ip, type: s.type || 'device', bytes_used: s.bytes_used ?? 0, disconnecting: !!s.disconnecting }));
    return ack({ status: 'completed', type: 'vpn_sessions', vpn_sessions: sessions });
  });

  route('GET', 'vpn/hubs/:id/logs', (req) => {
    if (!hub(req.params.id)) return notFound('Hub', req.params.id);
    const data = collection('hub_logs').filter((l) => same(l.hub_id ?? l.vpn_hub_id, req.params.id) && inRange(req.query, l.created_at))
      .map((l) => ({ session_bytes_sent: 0, session_bytes_received: 0, total_data_used: 0, ...l, hub_id: Number(req.params.id) }));
    return reply(200, { success: true, data });
  });
  route('GET', 'vpn/hubs/:id/logs/user-connections', (req) => {
    if (!hub(req.params.id)) return notFound('Hub', req.params.id);
    const logs = collection('hub_connection_logs').filter((l) => same(l.vpn_hub_id, req.params.id) && inRange(req.query, l.connected_at));
    return list(req, logs, []);
  });

  // DHCP options of a hub: the list goes over the socket; {ip_address, type: DNS|WINS} adds or
  // removes one.
  route('GET', 'vpn/hubs/:id/dhcp', (req) => {
    if (!hub(req.params.id)) return notFound('Hub', req.params.id);
    const options = collection('dhcp_options').filter((o) => same(o.vpn_hub_id, req.params.id))
      .map((o) => ({ ip: o.ip ?? o.ip_address, type: o.type, state: o.state || 'active' }));
    return ack({ status: 'completed', type: 'dhcp_option', dhcp_option: options });
  });
  const sameOption = (id, b) => (o) => same(o.vpn_hub_id, id) && (o.ip ?? o.ip_address) === b.ip_address && o.type === b.type;
  route('POST', 'vpn/hubs/:id/dhcp', (req) => {
    if (!hub(req.params.id)) return notFound('Hub', req.params.id);
    if (!['DNS', 'WINS'].includes(req.body.type)) return error(422, 'VALIDATION', `Invalid option type ${req.body.type}`);
    if (collection('dhcp_options').some(sameOption(req.params.id, req.body))) {
      return reply(422, { success: false, errors: [{ code: 'VALIDATION', source: 'ip', message: `${req.body.type} ${req.body.ip_address} already set` }] });
    }
    collection('dhcp_options').push({ id: api.id(), vpn_hub_id: Number(req.params.id), ip: req.body.ip_address, type: req.body.type, state: 'active' });
    return ack(done(`${req.body.type} option ${req.body.ip_address} added`));
  });
  route('DELETE', 'vpn/hubs/:id/dhcp', (req) => {
    if (!collection('dhcp_options').some(sameOption(req.params.id, req.body))) return notFound('DHCP option', req.body.ip_address);
    drop('dhcp_options', sameOption(req.params.id, req.body));
    return ack(done(`${req.body.type} option ${req.body.ip_address} deleted`));
  });
};
